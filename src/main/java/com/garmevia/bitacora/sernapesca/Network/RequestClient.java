package com.garmevia.bitacora.sernapesca.Network;

import android.content.Context;

import com.garmevia.bitacora.sernapesca.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the web service whose address is the string resource base_url.
 */
public class RequestClient {

    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
