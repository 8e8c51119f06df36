package net.torletor.login.support;

/**
 * Posted on MainThreadBus when a user has signed in.
 */
public class LoginSupport {
}
