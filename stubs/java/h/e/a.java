// Stand-in for AndroidX ArrayMap under its R8 name h.e.a.
package h.e;

import androidx.collection.ArrayMap;

public class a<K, V> extends ArrayMap<K, V> {
}
