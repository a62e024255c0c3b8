// Stand-in for MultiType's item type used in the serve detail lists, under its short package.
package c.a.a;

import me.drakeet.multitype.Item;

public class ServeDetailItem implements Item {
}
