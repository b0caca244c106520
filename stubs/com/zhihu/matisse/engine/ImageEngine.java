// Stand-in for Matisse's ImageEngine (Matisse is not served): the type of SelectionSpec.mImageEngine,
// whose members nothing here calls.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
