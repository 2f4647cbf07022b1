/*
 * Stand-in for TakePhoto's InvokeListener: asked whether a TakePhoto call that needs a permission
 * may run now.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
