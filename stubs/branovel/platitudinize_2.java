// Stand-in type shell for the messaging SDK's channel step: platitudinize_3 takes a channel name.
package branovel;

public interface platitudinize_2 {
    interface platitudinize_3<T> {
        T platitudinize(String channel);
    }
}
