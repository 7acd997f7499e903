package app.api;

import java.io.IOException;

import retrofit2.Response;

public class ResponseMapper {

    public static ApiResponse toResult(Response<?> response) throws IOException {

        // Any 2xx status counts as success; other statuses still yield a result rather than an
        // error.
        if (response.isSuccessful()) {

            Object data = response.body();
            return new ApiResponse(true, response.code(),"", data);

        } else {

            int errorCode = response.code();
            String errorMessage = response.message();
            // For non-2xx responses Retrofit leaves body null; the server's text is in the error body.
            Object data = response.errorBody() != null ? response.errorBody().string() : null;

            return new ApiResponse(false, errorCode, errorMessage, data);
        }
    }
}
