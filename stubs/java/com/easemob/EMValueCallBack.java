// Stand-in for the easemob chat SDK (no registry serves it): the callback type of a call that
// answers with a value (only named by the app's code, never called).
package com.easemob;

public interface EMValueCallBack<T> {
}
