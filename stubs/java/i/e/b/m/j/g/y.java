// Stand-in for Crashlytics' core (R8 name i.e.b.m.j.g.y): holds the data collection switch b_3.
package i.e.b.m.j.g;

public class y {
    public final e0 b_3;

    public y(e0 dataCollection) {
        b_3 = dataCollection;
    }
}
