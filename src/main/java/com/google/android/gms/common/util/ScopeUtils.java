/*
 * Converts scope objects to their URI strings in the same positions. The Set overload copies the
 * set into an array and hands it to the array overload, so the output order follows the set's
 * iteration order.
 */
package com.google.android.gms.common.util;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.b_2;

import java.util.Set;

public final class ScopeUtils {
    public static String[] toScopeStrings(Set<Scope> set) {
        b_2.f(set, "scopes can't be null.");
        return toScopeStrings((Scope[]) set.toArray(new Scope[set.size()]));
    }

    public static String[] toScopeStrings(Scope[] scopeArr) {
        b_2.f(scopeArr, "scopes can't be null.");
        String[] strArr = new String[scopeArr.length];
        for (int i = 0; i < scopeArr.length; i++) {
            strArr[i] = scopeArr[i].getScopeUri();
        }
        return strArr;
    }
}
