// Stand-in for an outside helper library's background task (obfuscated name a_2, not served by
// any registry): an AsyncTask that toExecute(params) runs on the shared thread pool.
package com.b.b;

import android.os.AsyncTask;

public abstract class a_2 extends AsyncTask<Object, Object, Object> {
    public final AsyncTask<Object, Object, Object> toExecute(Object... params) {
        return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
