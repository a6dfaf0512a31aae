/*
 * Runs a subclass's callback on the given activity's UI thread: execute posts a Runnable through
 * runOnUiThread that calls callback.
 */
package com.calnozo.sonocaddie.Search;

import android.app.Activity;

public abstract class UICallBack
{
    public UICallBack()
    {
    }

    public void execute(Activity ctx)
    {
        ctx.runOnUiThread(new Runnable() 
        {
            public void run() 
            {
                callback(); // call the original callback
            }
        });
    } 
    public abstract void callback();
}
