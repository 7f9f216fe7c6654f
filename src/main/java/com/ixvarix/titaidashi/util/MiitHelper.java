/*
 * Asks the MSA SDK for device identifiers and hands the OAID to the callback given at
 * construction. getDeviceIds starts the SDK with this object as its listener, and the SDK answers
 * through OnSupport.
 */
package com.ixvarix.titaidashi.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * 移动安全联盟 (MSA) 设备标识: 取得 OAID 后交给 AppIdsUpdater
 */
public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater callback) {
        listener = callback;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // isSupport is not checked. A null supplier or an unset callback means the callback is not
        // called.
        if (supplier != null && listener != null) {
            listener.OnIdsAvalid(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
