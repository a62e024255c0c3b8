// Stand-in for MultiType's item type used in the serve detail lists, under its short package.
package c.a.a;

public class ServeDetailItem implements f {
}
