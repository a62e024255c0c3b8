// Stand-in for MultiType's Item: marks an object as a list item. MultiType 2.x had this interface; 3.x, which the build uses, shows any object and has no Item.
package me.drakeet.multitype;

public interface Item {
}
