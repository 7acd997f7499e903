/*
 * Feeds an auto-complete field with address predictions. The Filter sends the typed text to the
 * places autocomplete endpoint on its worker thread and parses descriptions and references into
 * two parallel lists. Then, on the UI thread, it shows the descriptions and passes the references
 * to the listener, so drop-down row i matches reference i. A non-empty list gets one extra,
 * disabled row at the end that shows the logo layout.
 */
package com.seldevik.installerapplication.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.fragments.NewInstallationFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.binding.AutocompleteGoogleLogoBinding;
import app.binding.AutocompleteItemBinding;
import app.http.HttpGetRequest;
import app.http.HttpResponse;
import session.SessionManager;

/**
 * Address suggestions for an AutoCompleteTextView from the places autocomplete service
 * (DataLoader.PLACES + "autocomplete/json"). The listener gets the place references in drop-down
 * order; the last row is the provider's logo and cannot be picked.
 */
public class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {
    private final NewInstallationFragment.AddressResultsListener listener;
    private final LayoutInflater inflater;
    /**
     * The descriptions on show. Each non-empty result replaces them as a whole; an empty result
     * leaves them as they were.
     */
    private ArrayList<String> descriptions = new ArrayList<>();

    public GooglePlacesAutocompleteAdapter(Context context, int resource, NewInstallationFragment.AddressResultsListener listener) {
        super(context, resource);
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The logo row is added only when there are predictions. For example, 3 descriptions give
        // 4 rows: rows 0 to 2 hold text and row 3 holds the logo.
        return descriptions.isEmpty() ? 0 : descriptions.size() + 1;
    }

    @Override
    public String getItem(int position) {
        // The logo row has no text, so it yields an empty string.
        return position < descriptions.size() ? descriptions.get(position) : "";
    }

    @Override
    public boolean isEnabled(int position) {
        return position < descriptions.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types stop the list from handing a logo view to a text row or the reverse,
        // which is why getView can reuse convertView without checking its kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isEnabled(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isEnabled(position)) {
            // A recycled view of type 1 is already the logo layout, so it is returned unchanged.
            return convertView != null ? convertView : AutocompleteGoogleLogoBinding.inflate(inflater, parent, false).getRoot();
        }
        AutocompleteItemBinding binding = convertView != null ? AutocompleteItemBinding.bind(convertView) : AutocompleteItemBinding.inflate(inflater, parent, false);
        binding.itemText.setText(descriptions.get(position));
        return binding.getRoot();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint makes no request and leaves the count at 0.
                if (constraint != null) {
                    ArrayList<String>[] places = autocomplete(constraint.toString());
                    results.values = places;
                    // publishResults uses this count to choose between updating and invalidating.
                    results.count = places[0].size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    ArrayList<String>[] places = (ArrayList<String>[]) results.values;
                    descriptions = places[0];
                    if (listener != null) listener.onResults(places[1]);
                    notifyDataSetChanged();
                } else {
                    // Observers are told the data is invalid, but descriptions are not cleared.
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /** Descriptions and references of the predictions, both empty on any failure. */
    @SuppressWarnings("unchecked")
    private ArrayList<String>[] autocomplete(String input) {
        ArrayList<String>[] places = new ArrayList[]{new ArrayList<String>(), new ArrayList<String>()};
        Map<String, String> params = new HashMap<>();
        params.put("input", input);
        params.put("key", getContext().getString(R.string.GOOGLEAPIKEY));
        // Limits predictions to the country code of the stored session.
        params.put("components", "country:" + SessionManager.getSession().getCountryISOCode());
        try {
            HttpResponse response = new HttpGetRequest(DataLoader.PLACES + "autocomplete/json", params).execute();
            JSONArray predictions = new JSONObject(response.getBody()).getJSONArray("predictions");
            for (int i = 0; i < predictions.length(); i++) {
                places[0].add(predictions.getJSONObject(i).getString("description"));
                places[1].add(predictions.getJSONObject(i).getString("reference"));
            }
        } catch (IOException | JSONException | RuntimeException e) {
            Logger.debug(e);
            // Both lists are cleared together so they never differ in length, even when parsing
            // failed between adding a description and its reference.
            places[0].clear();
            places[1].clear();
        }
        return places;
    }
}
