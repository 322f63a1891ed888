/* Working replacement of the AVOS (LeanCloud) SDK's GetCallback. */
package com.avos.avoscloud;

public abstract class GetCallback {
    public abstract void done(AVObject object, AVException e);
}
