/*
 * A callback that receives the tool whose tab the user selected.
 */
package tools

interface ToolSelectionListener {
    fun selectTool(tool: Tool)
}
