// Stand-in for MultiType's Item: marks an object as a list item. Older MultiType versions had this interface; 3.x, which the build uses, shows any object and has no Item.
package me.drakeet.multitype;

public interface Item {
}
