package edu.gallavo.selfcare.interfaceModel;

import java.util.Map;

import o.d;
import o.h0.a;
import o.h0.j_2;
import o.h0.o_2;
import o.h0.y;

/**
 * Every call takes a string-to-string map and yields a d<String>; only the first names a fixed
 * path.
 */
public interface APIInterface
{
    @o_2("selfcare/mobileAppLoginScreen")
    d<String> getResponseClass(@a Map<String, String> map);

    @o_2
    d<String> getBody(@a Map<String, String> map, @y String url);

    @o_2
    d<String> getHome(@j_2 Map<String, String> map, @y String url);
}
