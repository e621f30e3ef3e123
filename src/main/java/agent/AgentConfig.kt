package agent

/** Whether agent reports are on, and the agent id they are sent under once known. */
object AgentConfig {
    var enabled = false
    var agentId: String? = null
}
