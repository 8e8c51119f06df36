// Stand-in for the easemob chat SDK (no registry serves it): a refused or failed chat store call.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
