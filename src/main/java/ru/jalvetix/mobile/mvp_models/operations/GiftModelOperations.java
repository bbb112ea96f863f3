/*
 * Gift operations: loadGifts fetches the gifts with a token as a Single, and the getters then read
 * the loaded wrappers as a list, without birthday entries, or by position. The constants are fixed
 * service ids; the tire id is -2.
 */
package ru.jalvetix.mobile.mvp_models.operations;

import io.reactivex.Single;

import java.util.List;

import ru.jalvetix.mobile.domain.remote.GiftWrapper;

public interface GiftModelOperations {

    long TIRE_SERVICE_ID = -2;
    long OIL_SERVICE_ID = 97;
    long ENGINE_DIAGNOSIS_SERVICE_ID = 24381;
    long CHASSIS_DIAGNOSIS_SERVICE_ID = 24383;

    Single<Boolean> loadGifts(String token);

    List<GiftWrapper> getGiftWrappers();

    List<GiftWrapper> getAvailableGiftWrappersWithoutBirthday();

    GiftWrapper getGiftWrapper(int position);

    boolean containsBirthday();
}
