// Stand-in type shell for the messaging SDK's subscriber; the code only passes it on.
package observer;

public interface Subscriber {
}
