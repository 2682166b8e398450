/*
 * Checks the account singleton's stored login. Login must survive the storage's remove of the
 * account key and end at logout. An account whose stored JSON cannot be parsed is dropped, and
 * updates without a uid are ignored. The singleton is shared by every test, so each test that logs
 * in also logs out, and the first test expects no login at start.
 */
package com.pridatro.ljd.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pridatro.ljd.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LJContextStorageTest {
    private final LJContextStorage storage = LJContextStorage.getInstance();

    /**
     * Builds a user model from JSON with the uid nested under "user" and a fixed nickname.
     */
    private static UserModel user(int uid) {
        return new Gson().fromJson("{\"user\":{\"uid\":" + uid + ",\"nickName\":\"amy\"}}", UserModel.class);
    }

    @Test
    public void loginIsKeptAcrossTheMemoryCacheAndEndsAtLogout() {
        assertFalse(storage.isLogin());
        storage.login(user(5));
        // Login, uid, isMe and nickname must all still hold after the storage's remove of the
        // account key, so they must be read back from what login stored.
        LJContextStorage.remove(LJContextStorage.KEY_USER_ID_OWN);

        assertTrue(storage.isLogin());
        assertEquals(5, storage.getAccountId());
        assertTrue(storage.isMe(5));
        assertEquals("amy", storage.getAccount().getNickName());

        storage.logout();
        assertFalse(storage.isLogin());
        assertEquals(0, storage.getAccountId());
    }

    @Test
    public void anUnreadableStoredAccountIsDropped() {
        // Writes text that is not valid JSON straight into the preferences under the account key,
        // then calls the storage's remove for that key before reading.
        LJSharedPreferences.getInstance().edit().putString(LJContextStorage.KEY_USER_ID_OWN, "{broken").apply();
        LJContextStorage.remove(LJContextStorage.KEY_USER_ID_OWN);

        assertNull(storage.getAccount());
        assertFalse(LJSharedPreferences.getInstance().contains(LJContextStorage.KEY_USER_ID_OWN));
    }

    @Test
    public void updateAccountIgnoresAUserWithoutId() {
        storage.login(user(8));
        // A user with uid 0 leaves the account at 8, while uid 9 replaces it.
        storage.updateAccount(user(0));
        assertEquals(8, storage.getAccountId());
        storage.updateAccount(user(9));
        assertEquals(9, storage.getAccountId());
        storage.logout();
    }
}
