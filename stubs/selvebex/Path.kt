// Stand-in type shell for a library's path: its segments.
package selvebex

class Path(val segments: List<String>)
