// Stand-in for the truetypeparser library (com.yubyf.truetypeparser), which cannot be had here: an
// entry of a font file's table directory, with the member the first commit reads.
package com.yubyf.truetypeparser

class TableDirectory(val offset: Long)
