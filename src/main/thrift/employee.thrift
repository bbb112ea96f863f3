namespace java bradetro.employee
// field order = LTModelProcessor constructor order
struct Employee { 1: string employeeId, 2: string status, 3: string firstname, 4: string lastname, 5: string avatar }
