// Stand-in for the list adapter library's ListItem: an item of a multi-type list, the same kind of item as MultiType's Item.
package list.adapter.item;

import me.drakeet.multitype.Item;

public interface ListItem extends Item {
}
