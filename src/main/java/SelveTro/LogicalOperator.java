/*
 * The two ways BinaryCondition joins conditions; their names render upper-cased in SQL.
 */
package SelveTro;

public enum LogicalOperator
{
    And, Or
}
