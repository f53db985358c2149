// Stand-in for Luban (not served): only the members the app calls.
package top.zibin.luban;

/** Says whether the picture at path is compressed (true) or handed back as it is (false). */
public interface CompressionPredicate {
    boolean apply(String path);
}
