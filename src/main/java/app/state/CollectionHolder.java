/*
 * The public no-argument constructor delegates to a package-private one, passing a new Hashtable
 * and a new Vector.
 */
package app.state;

import java.util.Hashtable;
import java.util.Vector;

public class CollectionHolder {

    public CollectionHolder() {
        this(new Hashtable(), new Vector());
    }

    CollectionHolder(Hashtable table, Vector vector) {

    }


}
