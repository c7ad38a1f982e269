// Stand-in for the Branch deep-link SDK's BranchError: getMessage() answers its message.
package io.branch.referral;

public class BranchError {

    private final String message;

    BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
