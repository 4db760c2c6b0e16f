/*
 * Builds the Spring context the services run in. A data source is made from the required jdbc.*
 * properties, with a MyBatis session factory on it that loads the XML mappers and PageHelper
 * paging, and a transaction manager on the same data source; the Config bean and the conversion
 * service sit beside them. The session factory and the transaction manager share one DataSource
 * bean, which is what lets transactions cover mapper calls. Mapper interfaces under
 * com.zenviren.mapper are scanned with enums treated as simple column values.
 */
package com.zenviren

import com.zenviren.converter.CourseSectionCallbackConverter
import com.github.pagehelper.PageInterceptor
import org.apache.ibatis.session.SqlSessionFactory
import org.mybatis.spring.SqlSessionFactoryBean
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.ComponentScan
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.PropertySource
import org.springframework.core.convert.support.DefaultConversionService
import org.springframework.core.env.Environment
import org.springframework.core.io.support.PathMatchingResourcePatternResolver
import org.springframework.jdbc.datasource.DataSourceTransactionManager
import org.springframework.jdbc.datasource.DriverManagerDataSource
import org.springframework.transaction.annotation.EnableTransactionManagement
import tk.mybatis.spring.annotation.MapperScan
import java.util.Properties
import javax.sql.DataSource

/**
 * The start: the Spring container of the services, on the MariaDB that application.properties
 * names.
 */
@Configuration(proxyBeanMethods = false)
@ComponentScan("com.zenviren")
@MapperScan(basePackages = ["com.zenviren.mapper"], properties = ["enumAsSimpleType=true"])
@EnableTransactionManagement
@PropertySource("classpath:application.properties")
class AppConfig {

    /**
     * getRequiredProperty throws when a key is missing, so startup stops instead of connecting
     * with nulls. DriverManagerDataSource opens a new connection on each request, with no pool.
     */
    @Bean
    fun dataSource(env: Environment): DataSource = DriverManagerDataSource(
        env.getRequiredProperty("jdbc.url"), env.getRequiredProperty("jdbc.username"), env.getRequiredProperty("jdbc.password"))

    @Bean
    fun sqlSessionFactory(dataSource: DataSource): SqlSessionFactory = SqlSessionFactoryBean().run {
        setDataSource(dataSource)
        // Loads every XML file directly in mapper/ on the classpath.
        setMapperLocations(*PathMatchingResourcePatternResolver().getResources("classpath:mapper/*.xml"))
        // Lets a column such as sign_up_number fill the property signUpNumber without an explicit
        // mapping.
        setConfiguration(org.apache.ibatis.session.Configuration().apply { isMapUnderscoreToCamelCase = true })
        // reasonable: a page number below 1 reads the first page, as LiveServiceImpl.selectOne's page 0 expects
        setPlugins(PageInterceptor().apply {
            setProperties(Properties().apply { setProperty("helperDialect", "mysql"); setProperty("reasonable", "true") })
        })
        // getObject builds the factory from the settings above, so they must all be set before
        // this line.
        `object`!!
    }

    @Bean
    fun transactionManager(dataSource: DataSource) = DataSourceTransactionManager(dataSource)

    @Bean
    fun config(env: Environment) = Config().apply { apiHost = env.getRequiredProperty("api.host") }

    /** the context's conversion service, which reads "userId@sectionId" text */
    @Bean
    fun conversionService() = DefaultConversionService().apply { addConverter(CourseSectionCallbackConverter()) }
}
