// Stand-in for Glide's RequestOptions under its R8 name i.b.a.q.f: u() asks for a circle crop.
package i.b.a.q;

public class f {
    public boolean circleCrop;

    public static f u() {
        f options = new f();
        options.circleCrop = true;
        return options;
    }
}
