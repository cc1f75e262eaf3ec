// Stand-in for the image slider library's item click listener, which the registry does not serve.
package d2;

public interface b_2 {
}
