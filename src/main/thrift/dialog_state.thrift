namespace java bradetro.dialog_state
include "conversation.thrift"
include "employee.thrift"
// no employee: the dialog is closed
struct DialogState { 1: optional conversation.Conversation conversation, 2: optional employee.Employee employee }
