package edu.gallavo.selfcare.interfaceModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every call takes a string-to-string map and yields a Call<String>; only the first names a fixed
 * path.
 */
public interface APIInterface
{
    @FormUrlEncoded
    @POST("selfcare/mobileAppLoginScreen")
    Call<String> getResponseClass(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST
    Call<String> getBody(@FieldMap(encoded = true) Map<String, String> map, @Url String url);

    @POST
    Call<String> getHome(@HeaderMap Map<String, String> map, @Url String url);
}
