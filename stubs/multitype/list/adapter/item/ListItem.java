// Stand-in for the list adapter library's ListItem: an item of a multi-type list, the same kind of item as MultiType's f.
package list.adapter.item;

import c.a.a.f;

public interface ListItem extends f {
}
