/*
 * Shows countries in a spinner. The resource id 0 given to ArrayAdapter is never used, because
 * getView and getDropDownView each inflate their own binding. The closed spinner shows only the
 * dial code, and the open list adds the name. Items are added by the caller through the
 * ArrayAdapter methods.
 */
package com.seldevik.installerapplication.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.binding.CountryDropDownBinding;
import app.binding.CountryLayoutBinding;

/**
 * Country spinner adapter: the closed spinner shows the dial code, the drop-down the dial code and
 * the country's name.
 */
public class CountryAdapter extends ArrayAdapter<Country> {
    private final LayoutInflater inflater;

    public CountryAdapter(Context context) {
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is rebound rather than inflated again, so it must have come from this
        // same layout.
        CountryLayoutBinding binding = convertView == null ? CountryLayoutBinding.inflate(inflater, parent, false) : CountryLayoutBinding.bind(convertView);
        binding.countryCode.setText(getItem(position).getCountryCodeStr());
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows reuse views the same way, with the layout that adds the name.
        CountryDropDownBinding binding = convertView == null ? CountryDropDownBinding.inflate(inflater, parent, false) : CountryDropDownBinding.bind(convertView);
        Country country = getItem(position);
        binding.countryCode.setText(country.getCountryCodeStr());
        binding.countryName.setText(country.getName());
        return binding.getRoot();
    }
}
