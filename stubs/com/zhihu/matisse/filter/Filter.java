// Stand-in for Matisse's Filter (Matisse is not served): the type of SelectionSpec.filter, whose
// members nothing here calls.
package com.zhihu.matisse.filter;

public abstract class Filter {
}
