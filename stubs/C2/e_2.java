/* Stand-in for the ad-consent service's error: a code and a message. */
package C2;

public interface e_2 {

    int a();

    String b();
}
