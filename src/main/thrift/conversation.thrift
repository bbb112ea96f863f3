namespace java bradetro.conversation
struct Conversation { 1: optional string employeeId, 2: optional string departmentId }
