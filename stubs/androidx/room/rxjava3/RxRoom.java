/*
 * Stand-in for androidx.room:room-rxjava3, which no registry serves here. room-compiler accepts DAO methods that
 * return RxJava 3 Completable or Maybe only when this class exists; the code it generates for them uses RxJava
 * itself (fromCallable), so nothing of the class is called.
 */
package androidx.room.rxjava3;

public final class RxRoom {
    private RxRoom() {
    }
}
