package app.mission2

/** Time to count the scan's packets again (the totals of the scan view follow the count). */
data object SonarBatteryCheckAction
