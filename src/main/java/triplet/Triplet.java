/*
 * Immutable holder for three int values, each set once in the constructor.
 */
package triplet;

public class Triplet {
    final public int first;
    final public int second;
    final public int third;

    public Triplet(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
