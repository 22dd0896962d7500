// Stand-in for the ad SDK's full-screen ad events: a() the ad failed to show, b() it was dismissed.
package u3;

public interface c_2 {
    void a(n_2 error);

    void b();
}
