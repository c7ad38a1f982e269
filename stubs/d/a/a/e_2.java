// Stand-in for the Branch deep-link SDK's BranchError (minified d.a.a.e_2): a() answers its message.
package d.a.a;

public class e_2 {

    private final String message;

    e_2(String message) {
        this.message = message;
    }

    /** getMessage */
    public String a() {
        return message;
    }
}
