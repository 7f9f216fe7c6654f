/*
 * Checks that ScopeUtils turns scopes into their URI strings and rejects a null array.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.assertArrayEquals;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;

import org.junit.Test;

public class ScopeUtilsTest {
    @Test
    public void turnsScopesIntoUris() {
        String uri = "https://www.googleapis.com/auth/userinfo.profile";
        assertArrayEquals(new String[]{uri}, ScopeUtils.toScopeStrings(Collections.singleton(new Scope(uri))));
    }

    @Test(expected = NullPointerException.class)
    public void refusesNull() {
        // The cast picks the array overload, so this call passes a null array.
        ScopeUtils.toScopeStrings((Scope[]) null);
    }
}
