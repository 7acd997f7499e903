package app.api;

import retrofit2.Response;

public class ResponseMapper {

    public static ApiResponse toResult(Response<?> response) {

        // Any 2xx status counts as success; other statuses still yield a result rather than an
        // error.
        if (response.isSuccessful()) {

            Object data = response.body();
            return new ApiResponse(true, response.code(),"", data);

        } else {

            int errorCode = response.code();
            String errorMessage = response.message();
            // For non-2xx responses Retrofit leaves body null, so data here is always null.
            Object data = response.body();

            return new ApiResponse(false, errorCode, errorMessage, data);
        }
    }
}
