// Stand-in for MultiType's Item under its short name: marks an object as a list item.
package c.a.a;

public interface f {
}
