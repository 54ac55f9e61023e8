/*
 * Retrofit turns each method into an HTTP call on a path relative to the base URL RequestClient
 * supplies, with replies parsed by Gson into the named response classes. The two GET calls send
 * nothing, and every POST sends its map's entries as form fields. A method only builds a Call:
 * nothing is sent until the caller runs execute, as SendService does off the main thread, or
 * enqueue.
 */
package com.garmevia.bitacora.sernapesca.Network;

import com.garmevia.bitacora.sernapesca.Clases.BitacoraSendResponse;
import com.garmevia.bitacora.sernapesca.Clases.EstatusBitacoraResponse;
import com.garmevia.bitacora.sernapesca.Clases.GetDataPescaResponse;
import com.garmevia.bitacora.sernapesca.Clases.GetLastVersionResponse;
import com.garmevia.bitacora.sernapesca.Clases.GetVersionDataResponse;
import com.garmevia.bitacora.sernapesca.Clases.LoginResponse;
import com.garmevia.bitacora.sernapesca.Clases.MensajeResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The calls of the logbook web service.
 */
public interface HttpInterface {
    @GET("getVersionData")
    Call<GetVersionDataResponse> getVersionData();

    @GET("getLastVersion")
    Call<GetLastVersionResponse> getLastVersion();

    @FormUrlEncoded
    @POST("getLoginInfo")
    Call<LoginResponse> getLoginInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getDataPesca")
    Call<GetDataPescaResponse> getDataPesca(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("olvidePassword")
    Call<MensajeResponse> olvidePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getEstatusBitacoras")
    Call<EstatusBitacoraResponse> getEstatusBitacoras(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("saveBitacora")
    Call<BitacoraSendResponse> saveBitacora(@FieldMap Map<String, String> params);
}
