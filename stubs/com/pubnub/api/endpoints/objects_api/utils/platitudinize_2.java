// Stand-in type shells for the messaging SDK's request steps (collection step, channel step, add/remove steps).
package com.pubnub.api.endpoints.objects_api.utils;

import java.util.Collection;

public interface platitudinize_2 {
    interface platitudinize_3<T> {
        T platitudinize(Collection<?> items);
    }

    interface condescendent_2<T> {
    }

    interface attest_2<T, E> {
        attest_3<T, E> spouse(Collection<E> items);

        platitudinize_3<T, E> talisman(Collection<E> items);

        interface attest_3<T, E> {
        }

        interface platitudinize_3<T, E> {
        }
    }
}
