// Stand-in for MultiType's Items under its short name: the list of objects an adapter shows.
package c.a.a;

import java.util.ArrayList;

public class h extends ArrayList<Object> {
}
